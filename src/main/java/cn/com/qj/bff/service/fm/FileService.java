package cn.com.qj.bff.service.fm;

import org.springframework.stereotype.Service;

/**
 * 文件服务（经销商会员控制器注入，未调用）
 */
@Service
public class FileService {
}
